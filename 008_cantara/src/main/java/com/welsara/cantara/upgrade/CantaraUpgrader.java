/*
 * Common contract that UpgradeController calls once, after picking the version-specific upgrader.
 */
package com.welsara.cantara.upgrade;

public interface CantaraUpgrader {

    void run();

}
