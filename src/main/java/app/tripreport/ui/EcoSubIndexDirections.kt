/*
 * Builds the navigation action to the eco sub-index detail screen, packing an index number, an
 * optional title and a tip type into the arguments Bundle. Callers use create, which wraps the
 * three values in EcoSubIndexDetailAction. A new Bundle is built on every read of arguments.
 */
package app.tripreport.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.TipType
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

class EcoSubIndexDirections private constructor() {
  data class EcoSubIndexDetailAction(
    val ecoSubIndexDetails: Int,
    val ecoSubindexDetailsTitle: String?,
    val ecoSubindexDetailsType: TipType
  ) : NavDirections {
    override val actionId: Int = R.id.navigateToEco2SubIndexDetailFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt(StringDecryptor.decrypt("", ""), this.ecoSubIndexDetails)
        result.putString(StringDecryptor.decrypt("", ""), this.ecoSubindexDetailsTitle)
        // TipType goes in as a Parcelable if its class implements Parcelable, otherwise as a
        // Serializable; Parcelable is checked first, so a type implementing both is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(TipType::class.java)) {
          result.putParcelable(StringDecryptor.decrypt("", ""), this.ecoSubindexDetailsType as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TipType::class.java)) {
          result.putSerializable(StringDecryptor.decrypt("", ""), this.ecoSubindexDetailsType
              as Serializable)
        } else {
          // When TipType implements neither interface, reading arguments throws rather than
          // leaving out the tip type.
          throw UnsupportedOperationException(TipType::class.java.name +
              StringDecryptor.decrypt("", ""))
        }
        return result
      }
  }

  companion object EcoSubIndexDirectionsFactory {
    public fun create(
      ecoSubIndexDetails: Int,
      ecoSubindexDetailsTitle: String?,
      ecoSubindexDetailsType: TipType
    ): NavDirections = EcoSubIndexDetailAction(ecoSubIndexDetails, ecoSubindexDetailsTitle, ecoSubindexDetailsType)
  }
}
