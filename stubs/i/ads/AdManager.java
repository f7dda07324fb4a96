// Stand-in for the ad service, which is not rebuilt.
package i.ads;

public final class AdManager {
}
