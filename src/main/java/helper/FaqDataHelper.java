package helper;

/**
 * Data helper the FAQ adapter holds; the adapter pairs each item with its index itself.
 */
public final class FaqDataHelper {
}
