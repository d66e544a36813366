/*
 * Invokes the optional finish callback, and does nothing when it is null.
 */
package al.shikoalb.iptv.ads

class AppOpenFinishAction(
    private val onFinished: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        onFinished?.invoke()
    }
}
