package json;

import jsonstream.JsonReader2;
import jsonstream.JsonWriter2;

/**
 * read consumes one value from the reader, and write emits one object to the writer.
 */
public abstract class JsonAdapter {
  public abstract Object read(JsonReader2 reader);

  public abstract void write(JsonWriter2 writer, Object object);
}
