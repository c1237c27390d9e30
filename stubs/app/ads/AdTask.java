// Stand-in for an ads SDK task that AdTaskWrapper runs with its int argument.
package app.ads;

public interface AdTask {
    Object run(int argument) throws Exception;
}
