/*
 * Prints a message object as indented text by reflection. printMessage collects the class's
 * declared setters, has-methods and no-argument public getters, then walks the getters in name
 * order. Each field that is present or non-default goes to printField. printField expands lists
 * and maps element by element, writes snake_case names with indentation, and recurses into nested
 * messages and map entries two spaces deeper.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class ProtoTextFormat {
  public static final char[] indentBuffer = new char[80];

  static {
    Arrays.fill(indentBuffer, ' ');
  }

  public static void appendIndent(final StringBuilder buff, int indent) {
    // Copies at most 80 spaces per pass: an indent of 100 appends 80 and then 20, and a zero or
    // negative indent appends nothing.
    for (; indent > 0; indent -= indentBuffer.length) {
      buff.append(indentBuffer, 0, indentBuffer.length < indent ? indentBuffer.length : indent);
    }
  }

  public static void printMessage(final MessageLite proto, final StringBuilder buff, int indent) {
    Set<String> setters = new HashSet<String>();
    Map<String, Method> hasMethods = new HashMap<String, Method>();
    // A TreeMap, so fields are printed in alphabetical order of their getter names.
    Map<String, Method> getters = new TreeMap<String, Method>();
    for (final Method method : proto.getClass().getDeclaredMethods()) {
      if (Modifier.isStatic(method.getModifiers()) || method.getName().length() < 3) {
        continue;
      }
      // Setters are recorded whatever their visibility or parameter count; only getters and
      // has-methods must be public and take no arguments.
      if (method.getName().startsWith("set")) {
        setters.add(method.getName());
      } else if (Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 0) {
        if (method.getName().startsWith("has")) {
          hasMethods.put(method.getName(), method);
        } else if (method.getName().startsWith("get")) {
          getters.put(method.getName(), method);
        }
      }
    }
    for (final Map.Entry<String, Method> entry : getters.entrySet()) {
      String name = entry.getKey().substring(3);

      // Repeated fields: getItemsList returning List prints each element under the name "items".
      // Names ending in OrBuilderList are not handled this way.
      if (name.endsWith("List") && !name.endsWith("OrBuilderList") && !name.equals("List")) {
        final Method listGetter = getters.get("get" + name);
        if (listGetter != null && listGetter.getReturnType().equals(List.class)) {
          printField(buff, indent, name.substring(0, name.length() - "List".length()),
              com.google.android.gms.internal.cast.e1.d(listGetter, proto));
          continue;
        }
      }
      // Map fields: getTagsMap returning a public, non-deprecated Map prints each entry under the
      // name "tags".
      if (name.endsWith("Map") && !name.equals("Map")) {
        final Method mapGetter = getters.get("get" + name);
        if (mapGetter != null && mapGetter.getReturnType().equals(Map.class)
            && !mapGetter.isAnnotationPresent(Deprecated.class)
            && Modifier.isPublic(mapGetter.getModifiers())) {
          printField(buff, indent, name.substring(0, name.length() - "Map".length()),
              com.google.android.gms.internal.cast.e1.d(mapGetter, proto));
          continue;
        }
      }
      // Any other getter counts as a field only when a matching setter exists.
      if (!setters.contains("set" + name)) {
        continue;
      }

      // Skips getNameBytes when getName also exists, so only getName's value is printed for that
      // field.
      if (name.endsWith("Bytes")
          && getters.containsKey("get" + name.substring(0, name.length() - "Bytes".length()))) {
        continue;
      }
      final Method getter = entry.getValue();
      final Method hasMethod = hasMethods.get("has" + name);

      if (getter == null) {
        continue;
      }

      final Object value = com.google.android.gms.internal.cast.e1.d(getter, proto);
      // Without a has-method, default values are left out
      if (hasMethod == null) {
        if (value instanceof Boolean) {
          if (!((Boolean) value).booleanValue()) {
            continue;
          }
        } else if (value instanceof Integer) {
          if (((Integer) value).intValue() == 0) {
            continue;
          }
        } else if (value instanceof Float) {
          // Raw bits make only positive zero count as default; -0.0 and NaN are still printed.
          if (Float.floatToRawIntBits(((Float) value).floatValue()) == 0) {
            continue;
          }
        } else if (value instanceof Double) {
          if (Double.doubleToRawLongBits(((Double) value).doubleValue()) == 0) {
            continue;
          }
        } else if (value instanceof String) {
          if (value.equals("")) {
            continue;
          }
        } else if (value instanceof ProtoBytes) {
          if (value.equals(ProtoBytes.EMPTY)) {
            continue;
          }
        } else if (value instanceof MessageLite) {
          // A nested message is skipped when it is the same instance its c() returns.
          if (value == ((MessageLite) value).c()) {
            continue;
          }
        } else if ((value instanceof Enum) && ((Enum<?>) value).ordinal() == 0) {
          continue;
        }
      } else if (!(Boolean) com.google.android.gms.internal.cast.e1.d(hasMethod, proto)) {
        continue;
      }
      printField(buff, indent, name, value);
    }

    if (proto instanceof com.google.android.gms.internal.cast.d1) {
      com.google.android.gms.internal.cast.d1 extendableMessage = (com.google.android.gms.internal.cast.d1) proto;
      throw null;
    }

    com.google.android.gms.internal.cast.e1 message = (com.google.android.gms.internal.cast.e1) proto;
  }

  @SuppressWarnings("unchecked")
  public static void printField(final StringBuilder buff, int indent, String name,
      final Object value) {
    // Lists and maps are flattened: each element or entry is printed as its own field under the
    // same name and indent.
    if (value instanceof List) {
      for (final Object entry : (List<Object>) value) {
        printField(buff, indent, name, entry);
      }
      return;
    }
    if (value instanceof Map) {
      for (final Object entry : ((Map<Object, Object>) value).entrySet()) {
        printField(buff, indent, name, entry);
      }
      return;
    }

    buff.append('\n');
    appendIndent(buff, indent);

    // Field names are printed in snake_case
    if (!name.isEmpty()) {
      final StringBuilder sb = new StringBuilder();
      sb.append(Character.toLowerCase(name.charAt(0)));
      // Each uppercase letter after the first gets an underscore: "PageSize" becomes "page_size"
      // and "URL" becomes "u_r_l".
      for (int i = 1; i < name.length(); ++i) {
        final char c = name.charAt(i);
        if (Character.isUpperCase(c)) {
          sb.append("_");
        }
        sb.append(Character.toLowerCase(c));
      }
      name = sb.toString();
    }
    buff.append(name);
    if (value instanceof String) {
      buff.append(": \"");
      // Strings are encoded with the nl3.a charset and passed to uz1.i as bytes, the same route
      // that ProtoBytes values take next.
      final ProtoBytes bytes = new ByteArrayReader(((String) value).getBytes(nl3.a));
      buff.append(uz1.i(bytes));
      buff.append('"');
    } else if (value instanceof ProtoBytes) {
      buff.append(": \"");
      buff.append(uz1.i((ProtoBytes) value));
      buff.append('"');
    } else if (value instanceof com.google.android.gms.internal.cast.e1) {
      buff.append(" {");
      // Nested messages are printed inside braces two spaces deeper, with the closing brace back
      // at this indent.
      printMessage((com.google.android.gms.internal.cast.e1) value, buff, indent + 2);
      buff.append("\n");
      appendIndent(buff, indent);
      buff.append("}");
    } else if (value instanceof Map.Entry) {
      buff.append(" {");
      final Map.Entry<Object, Object> entry = (Map.Entry<Object, Object>) value;
      // Map entries print as a block of key and value fields. For example, entry 1=2 under "tags"
      // at indent 0 prints "tags {", then "  key: 1", then "  value: 2", then "}", each on its own
      // line.
      printField(buff, indent + 2, "key", entry.getKey());
      printField(buff, indent + 2, "value", entry.getValue());
      buff.append("\n");
      appendIndent(buff, indent);
      buff.append("}");
    } else {
      // Other values, such as numbers, booleans and enums, print with toString after a colon.
      buff.append(": ").append(value);
    }
  }
}
