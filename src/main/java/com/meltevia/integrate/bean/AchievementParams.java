/*
 * Which achievement view the game opens (SDKMeltevia.openAchievementSystem). Its type is
 * text; SDKMeltevia parses it as a number for the failure callback.
 */
package com.meltevia.integrate.bean;

public class AchievementParams {
    private String type;

    public String getType() {
        return type;
    }
}
