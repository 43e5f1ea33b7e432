package app.ui.kiri

sealed class CoinsState {
    object Empty : CoinsState()
    data class Coins(val totalCoins: Int?) : CoinsState()

}
