package model;

/**
 * One question of the FAQ screen and its answer, both read from string resources.
 */
public final class FaqQuestion {
    public String question;
    public String answer;
}
