/*
 * Wraps a single string as a RecorderValue.
 */
package app.recorder2

class TextValue(val value: String) : RecorderValue
