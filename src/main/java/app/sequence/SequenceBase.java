/*
 * Empty abstract base with no members; SequencesKt extends it.
 */
package app.sequence;

public abstract class SequenceBase {
}
