// Stand-in for Google Play services' OnSuccessListener (minified j5.f_2): c() is onSuccess.
package j5;

public interface f_2 {
    void c(Object result);
}
