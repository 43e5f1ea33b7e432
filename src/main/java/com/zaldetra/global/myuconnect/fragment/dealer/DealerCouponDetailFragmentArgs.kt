/*
 * Converts the single Coupon argument of DealerCouponDetailFragment between a typed object and a
 * Bundle or SavedStateHandle. The writers store the coupon under the literal "coupon" key. The
 * readers look up keys from StringDecryptor.decrypt, so a round trip depends on those matching.
 * Both directions pick Parcelable before Serializable by checking Coupon's class at runtime.
 * Reading rejects a missing key or a null value with IllegalArgumentException.
 */
package com.zaldetra.global.myuconnect.fragment.dealer

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zaldetra.global.myuconnect.model.dealer.Coupon
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

data class DealerCouponDetailFragmentArgs(
  val coupon: Coupon
) : NavArgs {
  /**
   * The suppression is needed because the compiler cannot prove Coupon is Parcelable. The runtime
   * check just below guards the cast.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a Coupon implementing both interfaces is always written as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(Coupon::class.java)) {
      result.putParcelable("coupon", this.coupon as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Coupon::class.java)) {
      result.putSerializable("coupon", this.coupon as Serializable)
    } else {
      // If Coupon implements neither interface, nothing is written and the call fails.
      throw UnsupportedOperationException(Coupon::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Coupon::class.java)) {
      // Uses the same Parcelable-then-Serializable order as toBundle, so both outputs hold the
      // coupon the same way.
      result.set("coupon", this.coupon as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Coupon::class.java)) {
      result.set("coupon", this.coupon as Serializable)
    } else {
      throw UnsupportedOperationException(Coupon::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DealerCouponDetailFragmentArgs {
      // Setting the app's class loader lets the Bundle unmarshal the Coupon class when it reads
      // the value.
      bundle.setClassLoader(DealerCouponDetailFragmentArgs::class.java.classLoader)
      val __coupon : Coupon?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        if (Parcelable::class.java.isAssignableFrom(Coupon::class.java) ||
            Serializable::class.java.isAssignableFrom(Coupon::class.java)) {
          // The untyped value is cast to Coupon?, so a value of another type stored under this key
          // throws ClassCastException.
          __coupon = bundle.get(StringDecryptor.decrypt("", "")) as Coupon?
        } else {
          throw UnsupportedOperationException(Coupon::class.java.name +
              StringDecryptor.decrypt("", ""))
        }
        // A key that is present but holds null is still rejected, which keeps the constructor
        // argument non-null.
        if (__coupon == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        // The coupon has no default value, so a missing key is an error.
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      return DealerCouponDetailFragmentArgs(__coupon)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DealerCouponDetailFragmentArgs {
      val __coupon : Coupon?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        if (Parcelable::class.java.isAssignableFrom(Coupon::class.java) ||
            Serializable::class.java.isAssignableFrom(Coupon::class.java)) {
          // The generic getter infers Coupon? from the declared type of __coupon. Unlike
          // fromBundle, no class loader is set here.
          __coupon = savedStateHandle[StringDecryptor.decrypt("", "")]
        } else {
          throw UnsupportedOperationException(Coupon::class.java.name +
              StringDecryptor.decrypt("", ""))
        }
        if (__coupon == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      // At this point both null paths have thrown, so __coupon is smart-cast to a non-null Coupon.
      return DealerCouponDetailFragmentArgs(__coupon)
    }
  }
}
