// Stand-in for the UC game SDK, which can't be had here: only what the project calls.
package cn.uc.gamesdk;

/** The game's own account login, which the SDK's login screen would call. */
public interface IGameUserLogin {
    GameUserLoginResult process(String userName, String passWord);
}
