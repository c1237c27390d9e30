// Stand-in for the Crashlytics native session files type that NativeBridge.getSession returns; nothing calls a member of it.
package nativecrash;

public interface NativeSession {
}
