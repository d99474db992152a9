package dagger.a;

/**
 * Memoizes its delegate: the first b() call computes the value once, and later calls return it
 * without locking.
 */
public final class a_2<T> implements dagger.a_2<T>, javax.a.a_2<T> {
  /**
   * Marker that means "not yet computed". It differs from every real value, so a null result is
   * memoized too.
   */
  private static final Object b = new Object();

  private volatile javax.a.a_2<T> c;
  /** holds {@code b} until the value has been computed */
  private volatile Object d_3 = b;

  private a_2(javax.a.a_2<T> delegate) {
    assert delegate != null;
    this.c = delegate;
  }

  /**
   * Double-checked locking. Both fields are volatile, so the first read can skip the lock once a
   * value is stored.
   */
  @Override public T b() {
    Object result = d_3;
    if (result == b) {
      synchronized (this) {
        // Read again under the lock, because another thread may have stored the value after the
        // first check.
        result = d_3;
        if (result == b) {
          /*
           * c is guaranteed non-null: it's only null after the instance is initialized and
           * the value is memoized.
           */
          result = c.b();
          /*
           * A recursive call through the delegate may already have stored a value. If it
           * differs from this one, the dependency graph is circular.
           */
          Object currentInstance = d_3;
          // If a recursive call stored this same instance, it is accepted.
          if ((currentInstance != b) && (currentInstance != result)) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning "
                    + "different results: "
                    + currentInstance
                    + " & "
                    + result
                    + ". This is likely due to a "
                    + "circular dependency.");
          }
          d_3 = result;
          /*
           * Drop the reference to the delegate now that the value has been stored.
           */
          c = null;
        }
      }
    }
    return (T) result;
  }

  public static <P extends javax.a.a_2<T>, T> javax.a.a_2<T> a(P delegate) {
    d.a(delegate);
    // Already memoizing, so it is not wrapped a second time.
    if (delegate instanceof a_2) {
      return delegate;
    }
    return new a_2<T>(delegate);
  }

  @SuppressWarnings("unchecked")
  public static <P extends javax.a.a_2<T>, T> dagger.a_2<T> b(
      P delegate) {
    // Any existing dagger.a_2, including this class, is returned unchanged.
    if (delegate instanceof dagger.a_2) {
      return (dagger.a_2<T>) delegate;
    }
    return new a_2<T>(d.a(delegate));
  }
}
