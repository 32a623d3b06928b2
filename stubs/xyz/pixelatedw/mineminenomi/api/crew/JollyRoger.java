// Stand-in for Mine Mine no Mi's JollyRoger: a crew's flag, which only the renderer reads.
package xyz.pixelatedw.mineminenomi.api.crew;

public class JollyRoger {
}
