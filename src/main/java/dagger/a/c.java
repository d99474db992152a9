/*
 * Wraps a single value given to factory a and returns that same value from every b call.
 */
package dagger.a;

public final class c<T> implements dagger.a_2<T>, b_2<T> {
  private static final c<Object> a = new c<Object>(null);

  private final T b;

  public static <T> b_2<T> a(T value) {
    return new c<>(d.a(value, "instance cannot be null"));
  }

  private c(T value) {
    this.b = value;
  }

  @Override public T b() {
    return b;
  }
}
