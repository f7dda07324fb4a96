// Stand-in for the ad service, which is not rebuilt: no job calls it, CabinetFragment only holds it.
package i.ads;

public final class AdManager {
}
