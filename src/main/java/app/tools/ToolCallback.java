package app.tools;

/**
 * Tool panel of the screenshot editor.
 */
public interface ToolCallback {
}
