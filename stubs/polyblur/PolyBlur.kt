// Stand-in for the PolyBlur motion-blur mod (not served): it holds the blur strength.
package polyblur

object PolyBlur {
    var strength = 0 // 0 is off
}
