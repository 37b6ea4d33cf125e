/*
 * Writes an AuthSource to an ap1 as two named fields: clientType from its provider and
 * androidClientInfo from its credential. The value must be an AuthSource and the context an ap1,
 * or the casts throw.
 */
package unnamed;

import java.io.IOException;

public final class AndroidClientInfoEncoder implements zo1 {

  public static final AndroidClientInfoEncoder INSTANCE = new AndroidClientInfoEncoder();

  @Override
  public final void a(Object value, Object context) throws IOException {
	AuthSource authSource = (AuthSource) value;
	ap1 dataEncoder = (ap1) context;
	AuthSource.Source provider = authSource.getProvider();
	dataEncoder.a(clientTypeDescriptor, provider);
	dataEncoder.a(androidClientInfoDescriptor, authSource.getCredential());
  }

  public static final nl0 clientTypeDescriptor = nl0.a("clientType");
  public static final nl0 androidClientInfoDescriptor = nl0.a("androidClientInfo");
}
