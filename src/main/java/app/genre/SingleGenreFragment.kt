package app.genre

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.viewModelScope
import app.content.Page
import app.country.CountryProvider
import app.url.UrlBuilder
import com.bratebex.android.tracking.mappers.TrackingPage
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SingleGenreFragment : BaseHiltFragment<Page>() {

  val viewModel: SingleGenreViewModel by viewModels()

  /** The genre page url the categories screen hands over under "url"; null when opened by slug. */
  private val url: String? by lazy(ArgumentUrlProvider(this))

  /**
   * Null when the fragment was created without a genre slug argument.
   */
  private val genreSlug: String? by lazy {
    arguments?.getString(ContentActivityExtras.KEY_GENRE_SLUG_ARG)
  }

  /** The page the genre screen tracks itself as, handed over under "tracking-page"; null without one. */
  val trackingPage = lazy { arguments?.getParcelable<TrackingPage>("tracking-page") }

  private val genreTitle: String? by lazy {
    arguments?.getString(ContentActivityExtras.KEY_GENRE_TITLE_ARG)
  }

  /**
   * A handed-over url is loaded as it is. Otherwise it does nothing without a slug; with one, the
   * section URL is the country-specific content base URL with the slug appended.
   */
  override fun onReloginSuccess() {
    url?.let { url ->
      viewModel.viewModelScope.launch { this@SingleGenreFragment.viewModel.PageDataLoader(url) }
      return
    }
    genreSlug?.let { slug ->

      val localizationProvider = CountryProvider.instance
      val countryCode = localizationProvider.currentCountryCode
      val baseUrl = UrlBuilder.instance!!.buildUrl(
        LocalizationCountryManager.getContentBaseUrl(),
        countryCode
      )
      // Plain concatenation, so no separator is inserted between base URL and slug.
      val section = baseUrl + slug

      // viewModelScope outlives the view, so the load continues across view recreation.
      viewModel.viewModelScope.launch {
        this@SingleGenreFragment.viewModel.PageDataLoader(section)
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = content {
    app.theme.AppTheme {
      GenreSurface(this)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The first load takes the same path, and it reruns each time the view is created.
    onReloginSuccess()
  }
}
