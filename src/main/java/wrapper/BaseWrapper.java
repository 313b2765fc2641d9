/*
 * Wrapper base with an extra type parameter T; its constructor ignores the IdentityWrapper
 * argument.
 */
package wrapper;

import base.Wrapper;

public abstract class BaseWrapper<T, R> extends Wrapper<R> {
    public BaseWrapper(IdentityWrapper unused) {}
}
