// Stand-in for the UC game SDK, which can't be had here: only what the project calls.
package cn.uc.gamesdk;

public class UCFloatButtonCreateException extends Exception {
}
