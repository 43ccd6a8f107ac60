package com.uc.android.model.NewApi.GuidePage;

/**
 * Класс для объекта tvevent-краткие данные о событии
 * <p>
 * Поля класса:
 * event:
 * | -    id: number. Идентификатор события
 * | -    title: string. Название события
 * | -    startTime: string. Время начала события
 * | -    endTime: string. Время конца события
 * | -    hasReminder: boolean. Признак наличия напоминания
 * | -    inFavorites: boolean. Признак наличия события в избранном
 * | -    channelId: number. Идентификатор канала
 * | -    images: Array<Picture>
 * | -    live: boolean. Признак наличия трансляции события
 * | -    categories: Array<number> - id категорий события
 * | -    ageRating: string. Возрастной рейтинг события
 * | -    channelLogos: Array<Picture> - логотипы канала события
 * | -    order: number
 */

public class NowOnTvItem {
    /**
     * Only field. The class Javadoc lists this event's fields.
     * DetailedTvChannelEvent.createFromBasicEvent turns it into a detailed event.
     */
    public BasicTvChannelEvent event;
}
