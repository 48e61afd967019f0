/*
 * Callback that receives an identifier string together with its UUIDType code.
 */
package unnamed;

import com.sdk.engine.UUIDType;

public interface UuidCallback {
	void onIdentified(@UUIDType int uuidType, String uuid);
	
}
