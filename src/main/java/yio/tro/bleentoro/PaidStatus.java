/*
 * Holds the compile-time flag that turns on the launcher's PRO_VERSION branches.
 */
package yio.tro.bleentoro;

public class PaidStatus {

    public static final boolean PRO_VERSION = true;

}
