/*
 * Holds a tutorial's title string together with its ordered list of pages.
 */
package app.tutorial

data class Tutorial(
  val tutorialTile: String,
  val tutorialPages: List<TutorialPage>
)
