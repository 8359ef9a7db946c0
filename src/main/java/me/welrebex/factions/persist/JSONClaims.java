/*
 * Loads and saves the in-memory claims map as JSON through Gson and DiscUtil.
 */
package me.welrebex.factions.persist;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.welrebex.factions.util.DiscUtil;

public class JSONClaims extends ClaimsMemory {

  @Override
  public void load() {
    Map<String, Integer> claims = read();
    // Null means the file exists but could not be read, and loading then leaves the map as it was;
    // a missing file gives an empty map instead.
    if (claims == null) {
      return;
    }
    putAll(claims);
  }

  @Override
  public void save(boolean sync) {
    // The live map is copied into a HashMap before it is serialised.
    Map<String, Integer> claimsToSave = new HashMap<>(getClaimsMap());
    write(getFile(), claimsToSave, sync);
  }

  private boolean write(File target, Map<String, Integer> claimsToSave, boolean sync) {
    return DiscUtil.writeCatch(target, getGson().toJson(claimsToSave), sync);
  }

  private Map<String, Integer> read() {
    if (!getFile().exists()) {
      return new HashMap<>();
    }
    String content = DiscUtil.readCatch(getFile());
    if (content == null) {
      return null;
    }
    return getGson().fromJson(content, new TypeToken<Map<String, Integer>>() {
    }.getType());
  }
}
