/*
 * Declares only a nested checked exception for rejecting invalid input.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.mp3_trim;

public final class SoundFile {

    public class InvalidInputException extends Exception {
    }
}
