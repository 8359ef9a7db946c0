/*
 * Pairs a Claim with a cancel flag that can be changed; both values come from the constructor and
 * can be read or replaced later.
 */
package me.welrebex.factions.defaults;

import me.welrebex.factions.objects.Claim;

public class FromToClaim {
  private Claim claim;
  private boolean cancel;

  public FromToClaim(Claim claim, boolean cancel) {
    this.claim = claim;
    this.cancel = cancel;
  }

  public Claim getClaim() {
    return claim;
  }

  public void setClaim(Claim claim) {
    this.claim = claim;
  }

  public boolean isCancel() {
    return cancel;
  }

  public void setCancel(boolean cancel) {
    this.cancel = cancel;
  }
}
