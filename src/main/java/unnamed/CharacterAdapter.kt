/*
 * RecyclerView adapter showing one card per Character. Each holder gets the custom-catalogue card
 * layout once, when it is created. On bind it loads the character's application-type picture and
 * wires taps to the listener passed in the constructor. setCharacters replaces the whole backing
 * list.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.uc.android.model.api.Character
import com.uc.android.model.api.Picture
import unnamed.CardSizing.CardVariation.CUSTOM_CATALOGUE
import unnamed.CardSizing.applyCardVariationLayout

class CharacterAdapter(private val listener: OnCharacterSelectedListener) : RecyclerView.Adapter<CharacterAdapter.CharacterViewHolder>() {

  private var characters: List<Character> = emptyList()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CharacterViewHolder {
    val binding = CharacterItemBinding.inflate(
      LayoutInflater.from(parent.context),
      parent,
      false
    )
    return CharacterViewHolder(binding)
  }

  override fun onBindViewHolder(holder: CharacterViewHolder, position: Int) {
    val character = characters[position]
    holder.bind(character)
  }

  /**
   * Only swaps the list reference; getItemCount and onBindViewHolder read the new list from then
   * on.
   */
  fun setCharacters(characters: List<Character>) {
    this.characters = characters
  }

  override fun getItemCount(): Int = characters.size

  inner class CharacterViewHolder(
    private val binding: CharacterItemBinding,
  ) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The layout depends only on the card variation, not on the item, so it is applied here and
     * not repeated on every rebind.
     */
    init {
      applyCardVariationLayout(binding.characterCardView, binding.characterImage, CUSTOM_CATALOGUE)
    }

    fun bind(character: Character) {
      val url = ImageUrls.getImageUrl(character.getImages(), Picture.Type.APPLICATION)
      ImageLoader.load(url, binding.characterImage)

      binding.root.apply {
        // Built from the id, so a character with id 42 is described as "character_42".
        contentDescription = "character_${character.id}"
        // The lambda captures the character bound now, so a recycled holder reports its latest
        // item.
        setOnClickListener { listener.onCharacterSelected(character) }
      }
    }
  }

  interface OnCharacterSelectedListener {

    fun onCharacterSelected(character: Character)
  }
}
