/*
 * Encodes a Map.Entry into the DataEncoder passed as context. It writes the key under
 * ProtoWriter.KEY_FIELD first, then the value under ProtoWriter.VALUE_FIELD.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ObjectEncoder {
  @Override
  public final void encode(Object obj, Object context)
      throws IOException {
    Map.Entry entry = (Map.Entry) obj;
    DataEncoder dataEncoder = (DataEncoder) context;
    dataEncoder.add(ProtoWriter.KEY_FIELD, entry.getKey());
    dataEncoder.add(ProtoWriter.VALUE_FIELD, entry.getValue());
  }
}
