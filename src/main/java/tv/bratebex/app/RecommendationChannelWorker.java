/*
 * Keeps an Android TV preview channel in step with a remote feed. The worker downloads the feed
 * JSON and maps its "sections" array to Section objects. It then fills one channel from the first
 * section only. The channel id is kept in shared preferences, so later runs update the same
 * channel. On each run the channel's old programs are deleted and rebuilt from the tiles.
 * Exceptions that reach doWork become failure; a JsonSyntaxException is logged inside synchronize
 * and the run counts as success.
 */
package tv.bratebex.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.tvprovider.media.tv.PreviewChannel;
import androidx.tvprovider.media.tv.PreviewChannelHelper;
import androidx.tvprovider.media.tv.PreviewProgram;
import androidx.tvprovider.media.tv.TvContractCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.damnhandy.uri.template.UriTemplate;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import tv.bratebex.app.model.Section;
import tv.bratebex.app.model.Tile;
import tv.bratebex.app.util.AppConst;
import tv.bratebex.app.util.HttpJsonParser;

public class RecommendationChannelWorker extends Worker
{
	private static final String TAG = RecommendationChannelWorker.class.getSimpleName();
	/**
	 * Holds the published channel id; getPreferenceChannelId returns 0 while none is stored.
	 */
	private SharedPreferences mPreferences;
	private PreviewChannelHelper mPreviewChannelHelper;

	public RecommendationChannelWorker( @NonNull Context context, @NonNull WorkerParameters workerParams )
	{
		super( context, workerParams );
		mPreferences = context.getSharedPreferences( "Viapla_SDK_TV", Context.MODE_PRIVATE );
		mPreviewChannelHelper = new PreviewChannelHelper( context );
	}

	@Override
	public Result doWork()
	{
		try
		{
			synchronize();
			return Result.success();
		}
		catch( Exception e )
		{
			Log.e( TAG, "doWork: ", e );
			return Result.failure();
		}
	}

	private void synchronize()
	{
		String getUrl = "https://content-listing.bratebex.tv/android/tv/feed";
		HttpJsonParser httpJsonParser = new HttpJsonParser();
		String json = httpJsonParser.makeHttpRequest( getUrl, "GET", null );

		JsonParser parser = new JsonParser();

		try
		{
			// A syntax error is logged together with the raw body and swallowed. Other runtime
			// exceptions, such as a root that is not an object, reach doWork and give failure.
			final JsonElement element = parser.parse( json );
			final JsonObject root = element.getAsJsonObject();
			final JsonArray sectionArray = root.getAsJsonArray( "sections" );
			final List< Section > sections = new Gson()
					.fromJson( sectionArray.toString(), new TypeToken< List< Section > >()
					{
					}.getType() );

			updateChannel( sections );
		}
		catch( JsonSyntaxException e )
		{
			Log.e( TAG, "Exception while parsing the data: " + json, e );
		}


	}

	/**
	 * An empty list ends the run with the channel left as it was. The stored id, which is 0 before
	 * the first publish, is looked up first. If no channel is found, a new default channel is
	 * published and its id stored. If one is found, its old programs are deleted. After that the
	 * channel is updated, reloaded, asked to be browsable, and refilled.
	 */
	private void updateChannel( final List< Section > sections )
	{

		if( sections.isEmpty() )
		{
			return;
		}
		Section firstSection = sections.get( 0 );
		long channelId = getPreferenceChannelId();
		PreviewChannel channel = mPreviewChannelHelper.getPreviewChannel( channelId );
		if( channel == null )
		{
			channel = buildPreviewChannel( getChannelTitle( firstSection ), channelId );
			try
			{
				// If publishing throws, the run stops without storing an id, so the next run tries
				// to publish again.
				channelId = mPreviewChannelHelper.publishDefaultChannel( channel );
				Log.d( TAG, "updateChannelP: ublished channel " + channelId );
				storeChannelId( channelId );
				// Rebuilt so the app link intent carries the published channel id.
				channel = buildPreviewChannel( getChannelTitle( firstSection ), channelId );
			}
			catch( Throwable t )
			{
				Log.e( TAG, "updateChannel: Unable to publish channel", t );
				return;
			}
		}
		else
		{
			// Old programs are deleted here so that insertPrograms below does not add duplicates
			// to an existing channel.
			removePrograms( channel );
		}

		updateChannelInContentProvider( channelId, channel );

		// Reloaded so the channel carries its provider id and current browsable state.
		channel = mPreviewChannelHelper.getPreviewChannel( channelId );
		if( channel != null )
		{
			requestChannelBrowsable( channel );
		}

		insertPrograms( firstSection, channelId );
	}

	/**
	 * An IOException is logged only at debug level, and the run goes on to insert programs anyway.
	 */
	private void updateChannelInContentProvider( long channelId, PreviewChannel channel )
	{
		try
		{
			mPreviewChannelHelper.updatePreviewChannel( channelId, channel );
			Log.d( TAG, "Updated channel " + channelId );
		}
		catch( IOException e )
		{
			Log.d( TAG, "Unable to Updated channel " + channelId, e );
		}
	}

	/**
	 * A request is made only when the channel is not yet browsable.
	 */
	private void requestChannelBrowsable( PreviewChannel channel )
	{
		if( !channel.isBrowsable() )
		{
			TvContractCompat.requestChannelBrowsable( getApplicationContext(), channel.getId() );
		}
	}

	/**
	 * Tiles that are null leave the channel with no programs, because any old ones were already
	 * deleted; otherwise each tile becomes one program.
	 */
	private void insertPrograms( Section firstSection, long channelId )
	{
		if( firstSection.tiles == null )
		{
			return;
		}
		for( Tile tile : firstSection.tiles )
		{
			PreviewProgram program = buildProgram( channelId, tile );
			mPreviewChannelHelper.publishPreviewProgram( program );
		}
	}

	private void removePrograms( PreviewChannel mPreviewChannel )
	{
		Uri uri = TvContractCompat.buildPreviewProgramsUriForChannel( mPreviewChannel.getId() );
		getApplicationContext().getContentResolver().delete( uri, null, null );
	}

	/**
	 * A null or empty section title falls back to the app name string.
	 */
	private String getChannelTitle( final Section section )
	{
		return TextUtils.isEmpty( section.title ) ? getApplicationContext().getString( R.string.app_name ) : section.title;
	}

	private long getPreferenceChannelId()
	{
		return mPreferences.getLong( "PREF_RECOM_DEFAULT_CHANNEL_ID", 0 );
	}

	private void storeChannelId( final long channelId )
	{
		mPreferences.edit()
				.putLong( "PREF_RECOM_DEFAULT_CHANNEL_ID", channelId )
				.apply();
	}

	private PreviewChannel buildPreviewChannel( final String channelTitle, final long channelId )
	{
		return new PreviewChannel.Builder()
				.setInternalProviderId( "Bratebex_default" )
				.setLogo( AppConst.convertToBitmap( getApplicationContext(), R.drawable.channel_logo ) )
				.setAppLinkIntentUri( AppConst.getChannelAppLinkIntentUri( getApplicationContext(), channelId ) )
				.setDisplayName( channelTitle )
				.setDescription( channelTitle )
				.build();
	}

	/**
	 * The image URL is a URI template expanded with the default item size in pixels. For example,
	 * if the size is 320 by 180, a template ending "{?width,height}" becomes
	 * "?width=320&height=180". The tile's actionData is used as the intent URI the program opens.
	 */
	private PreviewProgram buildProgram( final long channelId, final Tile tile )
	{
		Resources res = getApplicationContext().getResources();
		int width = res.getDimensionPixelSize( R.dimen.default_item_format_width );
		int height = res.getDimensionPixelSize( R.dimen.default_item_format_height );

		String posterURI = UriTemplate.fromTemplate( tile.imageUrl )
				.set( "width", String.valueOf( width ) )
				.set( "height", String.valueOf( height ) )
				.expand();

		return new PreviewProgram.Builder()
				.setChannelId( channelId )
				.setType( TvContractCompat.PreviewProgramColumns.TYPE_MOVIE )
				.setTitle( tile.title )
				.setDescription( tile.description )
				.setPosterArtUri( Uri.parse( posterURI ) )
				.setIntentUri( Uri.parse( tile.actionData ) )
				.setPosterArtAspectRatio( TvContractCompat.PreviewProgramColumns.ASPECT_RATIO_16_9 )
				.build();
	}
}
