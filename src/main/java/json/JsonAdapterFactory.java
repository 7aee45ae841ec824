package json;

import jsonreflect.TypeToken2;

/**
 * Builds the adapter for the given type using the Gson context.
 */
public interface JsonAdapterFactory {
  JsonAdapter create(Gson context, TypeToken2 type);
}
