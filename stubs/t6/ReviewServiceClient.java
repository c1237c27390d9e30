// Stand-in for play-core's review service client (the type of t6.f_2.a; the game does not name it): b() sends a
// remote request. The stand-in never has one, see t6.f_2.
package t6;

public interface ReviewServiceClient {
    void b(d_2 task, w6.k_2 completionSource);
}
