// Stand-in for play-core's OnCompleteListener (minified w6.a_2): b() is onComplete.
package w6;

public interface a_2<T> {
    void b(o<T> task);
}
