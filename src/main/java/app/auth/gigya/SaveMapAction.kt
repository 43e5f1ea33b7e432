/*
 * A suspending action that hands its map to the repository's parseUserProfile.
 */
package app.auth.gigya

class SaveMapAction(
    private val repository: AccountRepository,
    private val action: Map<String, Any>
) {
    suspend operator fun invoke() {
        repository.parseUserProfile(action)
    }
}
