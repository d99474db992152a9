// Stand-in for Dagger (obfuscated name of MembersInjector): marks the app's hand-written members injectors, which inject through static methods.
package dagger;

public interface b_2<T> {
}
