/*
 * BaseWrapper whose two type parameters are the same; it passes its IdentityWrapper argument to
 * the superclass.
 */
package wrapper;

public final class DefaultWrapper<T> extends BaseWrapper<T, T> {
    public DefaultWrapper(IdentityWrapper unused) {
        super(unused);
    }
}
