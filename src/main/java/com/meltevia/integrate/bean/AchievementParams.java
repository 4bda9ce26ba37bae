/*
 * Which achievement view the game opens (SDKMeltevia.openAchievementSystem). The game sets
 * its type as text; SDKMeltevia parses it as a number for the failure callback.
 */
package com.meltevia.integrate.bean;

public class AchievementParams {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
