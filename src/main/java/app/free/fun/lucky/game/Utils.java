/*
 * Answers fixed yes/no questions about which app variant is running. Every method is static and
 * takes no arguments. Most return a hard-coded literal, while two derive their answer by OR-ing
 * other checks in this class. No state is stored, so callers may invoke any of them at any time
 * and in any order. With the literals as they stand, the Japanese group check and the Japanese car
 * racing check are the ones that report true.
 */
package app.free.fun.lucky.game;

/**
 * Has no fields and no instance methods, so it is used only through its static methods. Changing
 * one literal changes the branch taken at every call site at once.
 */
public class Utils {

    /**
     * Each single-variant check returns a literal, so changing which variant a check reports means
     * editing that return value directly.
     */
    public static boolean isTaiwanApp(){
        return false;
    }

    public static boolean isCanadaApp() {
        return false;
    }

    public static boolean isJapanApp() {
        return false;
    }

    public static boolean isGermanyApp() {
        return false;
    }

    public static boolean isGermanyQuizApp(){
        // german quiz
        return false;
    }

    public static boolean isQuizApp() {
        return false;
    }

    public static boolean isUKApp()
    {
        return false;
    }

    public static boolean isJapanCasualApp() {
        return false;
    }

    public static boolean isJapanGameApp()
    {
        return false;
    }

    public static boolean isJPTestApp() {
        return false;
    }

    public static boolean isJPGolfApp() {
        return false;
    }

    public static boolean isJPSoccerApp() {
        return false;
    }

    public static boolean isJPBasketballApp() {
        return false;
    }

    /**
     * Neither combined check in this class consults this method, so its true result does not carry
     * into hasBannerApps or isUSGroupApp.
     */
    public static boolean isJPGroupApp() {
        return true;
    }

    public static boolean isJPBeachVolleyballApp() {
        return false;
    }

    public static boolean isJPShootingApp() {
        return false;
    }

    public static boolean isJPBowlingApp() {
        return false;
    }

    public static boolean isJPIceHockey() {
        return false;
    }

    public static boolean isJPBlackJack() {
        return false;
    }

    public static boolean isJPFootballApp() {
        return false;
    }

    public static boolean isJPGoldMinerApp() {
        return false;
    }

    public static boolean isJPDartsApp() {
        return false;
    }

    public static boolean isJPBoxingApp() {
        return false;
    }

    public static boolean isJPArcheryApp() {
        return false;
    }

    public static boolean isJPSudokuApp() {
        return false;
    }

    public static boolean isJPSolitaireApp() {
        return false;
    }

    public static boolean isJPMinesweeperApp() {
        return false;
    }

    public static boolean isJPMatch3App() {
        return false;
    }

    public static boolean isJPChickenCrossApp() {
        return false;
    }

    public static boolean isJPSliding2048App() {
        return false;
    }

    /**
     * Is true when any of the six listed checks is true. Each of them currently returns false, so
     * the result is false. isJPGroupApp and isJPCarRacingApp are not part of the expression, so
     * their true results do not turn banners on here.
     */
    public static boolean hasBannerApps() {
        return isJapanGameApp() || isUSGameApp() || isUSBlackJack() || isUSSolitaireApp()
                || isJPSolitaireApp() || isJPBasketballApp();
    }

    public static boolean isUSQuizApp() {
        return false;
    }

    public static boolean isUSGameApp() {
        return false;
    }

    public static boolean isUSApp() {
        return false;
    }

    public static boolean isUSTestApp() {
        return false;
    }

    public static boolean isUSCarRacingApp() {
        return false;
    }

    public static boolean isUSSoccerApp() {
        return false;
    }

    public static boolean isUSBasketballApp() {
        return false;
    }

    public static boolean isUSBasketballNewApp() {
        return false;
    }

    /**
     * Combines only the guess check and the new basketball check. Both return false, so this is
     * false. It does not consult isUSApp or any other US check.
     */
    public static boolean isUSGroupApp() {
        return isUSGuessApp() || isUSBasketballNewApp();
    }

    public static boolean isUSBeachVolleyballApp() {
        return false;
    }

    public static boolean isUSShootingApp() {
        return false;
    }

    public static boolean isUSFootballApp() {
        return false;
    }

    public static boolean isUSGoldMinerApp() {
        return false;
    }

    public static boolean isUSDartsApp() {
        return false;
    }

    public static boolean isUSBoxingApp() {
        return false;
    }

    public static boolean isUSArcheryApp() {
        return false;
    }

    public static boolean isUSGolfApp() {
        return false;
    }

    public static boolean isUSBowlingApp() {
        return false;
    }

    public static boolean isUSIceHockey() {
        return false;
    }

    public static boolean isUSBlackJack() {
        return false;
    }

    public static boolean isUSSlitherApp() {
        return false;
    }

    public static boolean isUSCasualApp() {
        return false;
    }

    public static boolean isUSSudokuApp() {
        return false;
    }

    public static boolean isUSSolitaireApp() {
        return false;
    }

    public static boolean isUSMinesweeperApp() {
        return false;
    }

    public static boolean isUSMatch3App() {
        return false;
    }

    public static boolean isUSChickenCrossApp() {
        return false;
    }

    public static boolean isUSSliding2048App() {
        return false;
    }

    public static boolean isUSHangmanApp() {
        return false;
    }

    public static boolean isUSGuessApp() {
        return false;
    }

    /**
     * Unlike isUSCarRacingApp, this check is not used by either combined check, so its true result
     * affects only callers that ask for it directly.
     */
    public static boolean isJPCarRacingApp() {
        return true;
    }

}
