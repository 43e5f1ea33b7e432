package app.ui.kiri

/**
 * Tells apart having no coin data from having a coin result, whose count can itself be null.
 */
sealed class CoinsState {
    object Empty : CoinsState()
    data class Coins(val coins: Int?) : CoinsState()

}
