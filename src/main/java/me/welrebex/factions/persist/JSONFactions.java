/*
 * Loads and saves the factions map as JSON, keyed by faction id, through Gson and DiscUtil.
 */
package me.welrebex.factions.persist;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.welrebex.factions.faction.Faction;
import me.welrebex.factions.util.DiscUtil;

public class JSONFactions extends FactionsMemory {

  @Override
  public void load() {
    Map<Integer, Faction> factions = read();
    // Null means the file exists but its content could not be read; a missing file gives an empty
    // map instead.
    if (factions == null) {
      return;
    }
    putAll(factions);
  }


  @Override
  public void save(boolean sync) {
    Map<Integer, Faction> factionsToSave = new HashMap<>();
    for (Faction faction : getAllFactions()) {
      // Ids 0 and below are the built-in factions that FactionsMemory's constructor seeds, so they
      // are never written and come from the constructor instead.
      if (faction.getId() <= 0) {
        continue;
      }
      factionsToSave.put(faction.getId(), faction);
    }
    write(getFile(), factionsToSave, sync);
  }

  private boolean write(File target, Map<Integer, Faction> factionsToSave, boolean sync) {
    return DiscUtil.writeCatch(target, getGson().toJson(factionsToSave), sync);
  }

  private Map<Integer, Faction> read() {
    if (!getFile().exists()) {
      return new HashMap<>();
    }
    String content = DiscUtil.readCatch(getFile());
    if (content == null) {
      return null;
    }
    return getGson().fromJson(content, new TypeToken<Map<Integer, Faction>>() {
    }.getType());
  }
}
