// Stand-in for the UC game SDK, which can't be had here: only what the project calls.
package cn.uc.gamesdk;

public interface UCCallbackListener<T> {
    void callback(int code, T data);
}
