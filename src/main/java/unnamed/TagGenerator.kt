/*
 * Builds the side-menu tags for TV or radio from the application's categories. generateTags first
 * turns each category that has channels into a tag, filling empty subscribed-only TV categories
 * with the subscribed channels of the fallback category. It then resolves each tag's category
 * channels against the channel map into SideMenuChannel entries, drops tags left without channels
 * and hands the rest to BannerTracker. orderCounter is shared across these steps: it numbers each
 * resolved channel, and its value is stored in the application as the page index (TV) or sort
 * order (radio) before it is reset to 0.
 */
package unnamed

import com.uc.android.model.Tag
import com.uc.android.model.api.Category
import com.uc.android.model.api.Picture
import com.uc.android.model.guide.CategoryChannel
import com.uc.android.model.guide.Channel
import com.uc.android.navigation.SideMenuChannel
import unnamed.BannerTracker.TagType

class TagGenerator {

    /**
     * Counts channels resolved since the last saveChannelCount; it is reset only there.
     */
    private var orderCounter = 0

    private fun addChannelsToTags(tagList: ArrayList<Tag>, type: TagType) {
        val channelMap: Map<Long, Channel>
        if (type == TagType.TV) {
            channelMap = UcApplication.getInstance().tvChannelMap
        } else {
            channelMap = UcApplication.getInstance().radioChannelMap
        }

        tagList.forEach { tag ->
            tag.categoryChannels.forEach { categoryChannel ->
                addChannelToTag(tag, categoryChannel, channelMap)
            }
        }
    }

    private fun addChannelToTag(
        tag: Tag,
        categoryChannel: CategoryChannel,
        channelMap: Map<Long, Channel>
    ) {
        val channelById = channelMap[categoryChannel.id]
        channelById?.let {
            // Channels whose id is absent from the map are skipped without taking an order number,
            // but a resolved channel advances the counter before the duplicate check, even if it
            // is then not added.
            val sideMenuChannel = SideMenuChannel(it.id, it.shortName, orderCounter++)
            sideMenuChannel.isSelected = true
            if (!tag.channelsList.contains(sideMenuChannel)) {
                tag.channelsList.add(sideMenuChannel)
            }
        }

    }


    private fun createTag(category: Category): Tag {
        // Every tag built here is marked primary and keeps the category's channel list for later
        // resolution.
        val tag = Tag("")
        tag.name = category.name
        tag.imageUrl = ImageUrls.getImageUrl(category.images, Picture.Mode.COLOR.toString())
        tag.id = category.id
        tag.setPrimary(true)
        tag.isDefaultList = category.isDefaultList
        tag.setFallbackList(category.isFallbackList)
        tag.categoryChannels = category.channels
        return tag
    }

    fun generateTags(type: TagType): ArrayList<Tag> {
        val tagList = ArrayList<Tag>()

        // Order matters: tags must exist before initTagChannels resolves their channels, and the
        // channel count is saved only after all tags are filled.
        addCategoryTags(tagList, type)
        initTagChannels(tagList, type)

        return tagList
    }

    private fun addCategoryTags(tagList: ArrayList<Tag>, type: TagType) {
        val categories: List<Category>
        if (type == TagType.TV) {
            categories = UcApplication.getInstance().tvCategories
        } else {
            categories = UcApplication.getInstance().radioCategories
        }

        for (category in categories) {
            Logger4.log("generateTags - category: " + category.name + " order: " + category.order + " id: " + category.id + " default: " + category.isDefaultList + " fallback: " + category.isFallbackList)
            // Subscribed-only TV categories without channels are filled from the fallback category
            if (category.isSubscribedChannelsOnly && type == TagType.TV) {
                val channels = category.channels
                // The fallback list is written back onto the category object taken from the
                // application's list, so it stays there for later calls.
                if (channels == null || channels.isEmpty()) {
                    val fallbackChannels: List<CategoryChannel> = getFallbackChannels()
                    category.channels = fallbackChannels
                }
            }

            val channels = category.channels
            // Categories still without channels produce no tag; for example, an empty radio
            // category is always skipped, since fallback filling applies only to TV.
            if (channels == null || channels.isEmpty()) {
                continue
            }
            tagList.add(createTag(category))
        }
    }

    private fun getFallbackChannels(): List<CategoryChannel> {
        val categories = UcApplication.getInstance().tvCategories
        // Only the first fallback category counts; with none, or with null channels, an empty list
        // is returned.
        val fallBackCategory = categories.find { it.isFallbackList }
        fallBackCategory?.let {
            it.channels?.let {
                val subscribedChannels = getSubscribedChannelIds()
                // Keeps fallback channels whose id is among the subscribed TV channel ids; this is
                // a List lookup, so the cost grows with both sizes.
                return it.filter { subscribedChannels.contains(it.id) }
            }
        }

        return ArrayList()
    }

    private fun getSubscribedChannelIds(): List<Long> {
        return UcApplication.getInstance().tvChannels.filter { it.isSubscribed }.map { it.id }
    }


    private fun initTagChannels(tagList: ArrayList<Tag>, type: TagType) {
        Logger4.logTagged("initTagChannels", "type: $type")
        addChannelsToTags(tagList, type)

        // Tags whose category channels were all unknown to the channel map are removed here,
        // before BannerTracker sees them.
        removeEmptyTags(tagList)
        saveChannelCount(type)

        BannerTracker.finalizeTags(tagList, type)
    }

    private object TagEmptyChannelsFilter : (Tag) -> Boolean {
        override fun invoke(tag: Tag) = tag.channelsList.isEmpty()
    }

    private fun removeEmptyTags(tagList: ArrayList<Tag>) = tagList.removeAll(TagEmptyChannelsFilter)


    private fun saveChannelCount(type: TagType) {
        if (type == TagType.TV) {
            // TV stores the count as page index and radio as sort order; both branches reset the
            // counter for the next run.
            UcApplication.getInstance().setPageIndex(orderCounter)
            orderCounter = 0
        } else {
            UcApplication.getInstance().setSortOrder(orderCounter)
            orderCounter = 0
        }
    }
}
