/*
 * Lists the module layouts that content can name, each tied by Gson to the exact JSON string it is
 * decoded from.
 */
package app.content2

import com.google.gson.annotations.SerializedName

enum class ModuleLayout {

	@SerializedName("featurebox")
	FEATURE_BOX,

	@SerializedName("children-featurebox")
	CHILDREN_FEATURE_BOX,

	@SerializedName("children-watching")
	CHILDREN_WATCHING,

	@SerializedName(value = "watching-starred")
	WATCHING_STARRED,

	/**
	 * The JSON name themes-featurebox maps to LIST_FEATUREBOX, so renaming either side breaks
	 * decoding of existing data.
	 */
	@SerializedName(value = "themes-featurebox")
	LIST_FEATUREBOX,

	@SerializedName(value = "soltador")
	SOLTADOR,

	@SerializedName("sport-main")
	SPORT_MAIN,

	@SerializedName("sport-right-single-product-promo")
	SPORT_RIGHT_SINGLE_PRODUCT_PROMO,

	@SerializedName("sport-single-product-promo")
	SPORT_SINGLE_PRODUCT_PROMO,

	/**
	 * This value uses underscores, unlike its neighbours, and must match the JSON exactly.
	 */
	@SerializedName("sport_right_main")
	SPORT_RIGHT_MAIN,

	@SerializedName("sport-right-main-catchup")
	SPORT_RIGHT_MAIN_CATCHUP,

	@SerializedName("sport-right-with-catchup")
	SPORT_RIGHT_WITH_CATCHUP,

	@SerializedName("sport-live")
	SPORT_LIVE,

	/*
	 *
	 * other sport related layouts
	 */

	@SerializedName("sport-summary")
	SPORT_SUMMARY,

	@SerializedName("sport-with-catchup")
	SPORT_WITH_CATCHUP,

	@SerializedName("sport-main-catchup")
	SPORT_MAIN_CATCHUP,

	@SerializedName("sport-list")
	SPORT_LIST,

	@SerializedName("sport-rights")
	SPORT_RIGHTS,

	@SerializedName("landscape")
	LANDSCAPE,

	@SerializedName("list")
	LIST,

	@SerializedName("tableau-link")
	TABLEAU_LINK,

	@SerializedName("trending")
	TRENDING,

	@SerializedName("starred-list")
	STARRED_LIST,

	@SerializedName("toplist-block")
	TOPLIST_BLOCK,

	@SerializedName("upcoming")
	UPCOMING,

	@SerializedName("purchased-list")
	PURCHASED_LIST,

	/**
	 * CATEGORY and GRID have no SerializedName, so Gson matches them by constant name; for
	 * example, the JSON string CATEGORY decodes to CATEGORY.
	 */
	CATEGORY,
	GRID,

	@SerializedName("text")
	TEXT,

	@SerializedName("promotional-list")
	PROMOTIONAL_LIST,

	@SerializedName("mosaic-grid-lite")
	MOSAIC_GRID_LITE,

	@SerializedName("store-single-product-promo")
	STORE_SINGLE_PRODUCT_PROMO,

	@SerializedName("children-single-product-promo")
	CHILDREN_SINGLE_PRODUCT_PROMO,

	@SerializedName("sport-schedule")
	SPORT_SCHEDULE,

	@SerializedName("sport-schedule-per-day")
	SPORT_SCHEDULE_PER_DAY,

	/**
	 * NULL has no SerializedName either. With Gson's default enum handling, a string that matches
	 * no entry decodes to a null field, not to this constant.
	 */
	NULL;
}
