/*
 * Final Wrapper subclass that adds no members of its own.
 */
package wrapper;

import base.Wrapper;

public final class IdentityWrapper<T> extends Wrapper<T> {
}
