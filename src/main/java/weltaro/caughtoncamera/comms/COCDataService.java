/*
 * Caches cameras, filter choices and library media in memory, fetches them from the REST API and
 * hands the results back through Callbacks. One shared instance is reached through get, which
 * swaps in the latest Context on each call. The network methods cast that Context to
 * FragmentDelegate to show and hide an activity indicator, so it must implement that interface.
 * The device list is shared by the device, filter and library paths, and the stored ignore list
 * hides both devices and their media. Device and library reads answer first from what is cached,
 * then again once the fetch returns on the main thread.
 */
package weltaro.caughtoncamera.comms;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import weltaro.caughtoncamera.comms.webservices.COCRestService;
import weltaro.caughtoncamera.fragments.base.COCBaseFragment.FragmentDelegate;
import weltaro.caughtoncamera.models.CellModel;
import weltaro.caughtoncamera.models.DeviceModel;
import weltaro.caughtoncamera.models.FilterCell;
import weltaro.caughtoncamera.models.FilterModel;
import weltaro.caughtoncamera.models.LibraryDayModel;
import weltaro.caughtoncamera.models.LibraryItemModel;
import weltaro.caughtoncamera.models.LibrarySectionModel;
import weltaro.caughtoncamera.models.request.UpdateDeviceReq;
import weltaro.caughtoncamera.models.response.DeviceLibraryDayListRes;
import weltaro.caughtoncamera.models.response.DeviceListRes;
import weltaro.caughtoncamera.models.response.DeviceMediaListRes;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.emoba.utils.EMDateUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class COCDataService {

    private static final String TAG = COCDataService.class.getSimpleName();

    // number of minutes devices are cached for
    private static final int CACHE_TIME = 24 * 60;

    private static COCDataService instance = null;

    private Context context;

    /**
     * Creates the instance only on the first call; every later call keeps the same caches but
     * replaces the Context, so indicator calls and storage access go to whichever caller came
     * last.
     */
    public static COCDataService get(Context context) {
        if (instance == null) {
            instance = new COCDataService(context);
        }
        instance.context = context;
        return instance;
    }

    /*
        Constructor.
     */
    public COCDataService(Context context) {
        // Field initialisers have already run by this point, so the device, ignore and cache lists
        // exist before any setup here.
        popDemoData();

        // only create the Retrofit interface if it doesn't exist yet
        if (api == null) {
            // Builds the Retrofit interface from the Context given to the first get call; all
            // network methods below go through it.
            api = new COCRestService(context).getApi();
        }
    }

    public void popDemoData() {

    }

    public List<DeviceModel> getDemoDevices() {
        return new ArrayList<>();
    }

    /*
        Devices
     */

    private List<DeviceModel> devices = new ArrayList<>();

    public COCRestService.COCRestApi api;

    // remember which devices we're not loading videos for
    private List<String> ignoringDevices = new ArrayList<>();

    /**
     * Reloads the ignore list from storage on every call and replaces the in-memory field with it,
     * using an empty list when nothing is stored; the add and remove methods edit this same field.
     */
    public List<String> getIgnoredDeviceIds() {
        ignoringDevices = COCUtil.get(context).getIgnoringDevices();
        if (ignoringDevices == null) {
            ignoringDevices = new ArrayList<>();
        }

        return ignoringDevices;
    }

    /**
     * With ignoreFilters true the live device list itself is returned; otherwise a new filtered
     * list is returned. For example, devices A and B with B ignored give just A.
     */
    public List<DeviceModel> getVisibleDevices(boolean ignoreFilters) {
        // Called for its side effect of refreshing ignoringDevices before the filter lambda reads
        // it.
        getIgnoredDeviceIds();
        return ignoreFilters ? devices : Stream.of(devices).filter(value -> !ignoringDevices.contains(value.id)).toList();
    }

    public void getDevices(Callback callback) {

        getDevices(false, callback);
    }

    /**
     * The callback may run up to twice: at once with the cached devices, which are empty before
     * the first fetch, and again with either the demo devices or the web result.
     */
    public void getDevices(boolean ignoreFilters, Callback callback) {

        Callback getDevicesFromDB = o -> {
            // Replaces the cached list with the database copy before filtering.
            devices = COCDatabase.get(context).getDevices();
            callback.callback(getVisibleDevices(ignoreFilters));
        };

        Callback getDevicesFromWeb = o -> {
            api.getDevices()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    // Subscribed from a background thread, so the indicator is shown on the main one.
                    .doOnSubscribe(disposable -> AndroidSchedulers.mainThread().scheduleDirect(() -> ((FragmentDelegate) context).showActivityIndicator()))
                    .doOnComplete(() -> ((FragmentDelegate) context).hideActivityIndicator())
                    .subscribe(new Observer<DeviceListRes>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(DeviceListRes deviceList) {
                            // The response replaces the whole cached list, so devices removed on
                            // the server disappear here as well.
                            devices = DeviceModel.listFromResList(deviceList.items);
                            callback.callback(getVisibleDevices(ignoreFilters));
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On error the callback is not called again, so the caller keeps the
                            // cached answer it was given first.
                            e.printStackTrace();
                            if (COCDataService.this.context != null) {
                                ((FragmentDelegate) context).hideActivityIndicator();
                            }
                        }

                        @Override
                        public void onComplete() {
                            Timber.d("onComplete: ");
                        }
                    });
        };

        // fetch devices from the web if it's been a while since we fetched or if there are no devices in the db
        Callback getDevicesFromDBOrWeb = o -> checkNeedsUpdateForMinExp(COCDatabase.FetchType.Devices, new Date(), needsUpdate -> {

            // Yields true when nothing was fetched yet or the last fetch is CACHE_TIME minutes old
            // or older; see checkNeedsUpdateForMinExp.
            if ((Boolean) needsUpdate) {
                getDevicesFromWeb.callback(null);
            } else {
                getDevicesFromDB.callback(null);
            }

        }, CACHE_TIME);

        // Answers straight away from memory so the screen can fill before the network returns.
        callback.callback(getVisibleDevices(ignoreFilters));

        if (COCAppState.inDemoMode) {
            callback.callback(getDemoDevices());
        } else {
            // The web request is started from a new handler thread; its result still comes back on
            // the main thread through observeOn.
            runInBGThread("getDataJSONStringForDate:Alertness", () -> getDevicesFromWeb.callback(null));
        }
    }

    public void dispatchDevice(String deviceId, Callback sucessCallback, Callback failiureCallback) {
        // Success or failure is judged by the status code in getGenericCallback; both callbacks
        // receive null.
        api.dispatchDevice(deviceId).enqueue(getGenericCallback(sucessCallback, failiureCallback));
    }

    public void updateDeviceName(String deviceId, String newCameraName, Callback sucessCallback, Callback failiureCallback) {
        // On success the cached device keeps the new name, so screens reading the cached list show
        // it without a refetch.
        api.updateDevice(deviceId, new UpdateDeviceReq(newCameraName)).enqueue(getGenericCallback((o) -> {
            for (DeviceModel deviceModel : this.devices) {
                if (deviceModel.id.equals(deviceId)) {
                    deviceModel.name = newCameraName;
                }
            }
            if (sucessCallback != null)
                sucessCallback.callback(null);
        }, failiureCallback));
    }

    /**
     * The flag selects the endpoint: true calls armDevice and false calls disarmDevice, both with
     * the same callbacks.
     */
    public void armDevice(boolean arm, String deviceId, Callback sucessCallback, Callback failiureCallback) {
        if (arm) {
            api.armDevice(deviceId).enqueue(getGenericCallback(sucessCallback, failiureCallback));
        } else {
            api.disarmDevice(deviceId).enqueue(getGenericCallback(sucessCallback, failiureCallback));
        }
    }

    /*
            Filters
         */
    private List<FilterCell> filterCells = new ArrayList<>();

    /**
     * The callback always receives the same filterCells list object, which is cleared and filled
     * again on each call.
     */
    public void getFilters(Callback callback) {
        // Rebuilt on every call from the devices and the stored ignore list, so toggles that were
        // never saved are dropped.
        Callback popFilters = o -> {
            filterCells.clear();
            // A single header row goes first; every device then gets its own row, checked unless
            // its id is in the stored ignore list.
            filterCells.add(new FilterCell(CellModel.CellType.Header, "CAMERAS"));
            for (DeviceModel device : devices) {
                boolean isChecked = true;
                if (COCUtil.get(context).getIgnoringDevices() != null)
                    if (COCUtil.get(context).getIgnoringDevices().contains(device.id)) {
                        isChecked = false;
                    } else {
                        isChecked = true;
                    }
                filterCells.add(new FilterCell(CellModel.CellType.Cell, new FilterModel(device.id, device.name, isChecked)));
            }
            callback.callback(filterCells);
        };

        // When no devices are cached yet, popFilters is passed to getDevices and so can run more
        // than once, the first time with an empty device list.
        if (devices.size() > 0) {
            popFilters.callback(null);
        } else {
            getDevices(popFilters);
        }
    }

    /**
     * Header cells carry no FilterModel and are skipped. Each unchecked row adds its device id to
     * the ignore list and each checked row removes it, and every change is written to storage
     * straight away.
     */
    public void updateDevicesForFilterSelection(Context context, List<FilterCell> filterCells) {
        for (FilterCell filterCell : filterCells) {
            if (filterCell.isFilterModel()) {
                FilterModel filterModel = filterCell.getAsFilterModel();
                if (!filterModel.enabled) {
                    addDeviceToIgnoreList(context, filterModel.id);
                } else {
                    removeDeviceFromIgnoreList(context, filterModel.id);
                }
            }
        }
    }

    /**
     * Linear scan of the cached devices; a null id or an id with no match gives null.
     */
    public DeviceModel getDeviceById(String id) {
        if (id != null) {
            for (DeviceModel deviceModel : devices) {
                if (deviceModel.id.equals(id)) {
                    return deviceModel;
                }
            }
        }
        return null;
    }

    /**
     * Adds a device to the stored list of devices whose items are hidden
     */
    public void addDeviceToIgnoreList(Context context, String identifier) {
        // The contains check keeps each id in the list once, and storage is only written when the
        // list changes.
        if (!ignoringDevices.contains(identifier)) {
            ignoringDevices.add(identifier);
            updateIgnoringDevicesStorage(context);
        }
    }

    public void removeDeviceFromIgnoreList(Context context, String identifier) {
        // Storage is written even when the id was not in the list.
        ignoringDevices.remove(identifier);
        updateIgnoringDevicesStorage(context);
    }

    private void updateIgnoringDevicesStorage(Context context) {
        // persist the list of ignoring devices
        COCUtil.get(context).saveIgnoringDevices(ignoringDevices);
    }

    /*
        Library
     */

    private Map<Date, LibraryDayModel> libraryDaysCache = new HashMap<>();
    /**
     * Both library caches are keyed by the date with its time removed, so every lookup must remove
     * the time too, or it will miss.
     */
    private Map<Date, List<LibraryItemModel>> libraryCache = new HashMap<>();

    /**
     * Loads today's library and then searches every cached day for an item whose previewUrl equals
     * itemId, passing null when none matches. The callback runs each time getLibraryForDate
     * answers, so it may be called twice.
     */
    public void getLibraryItemForId(String itemId, Callback callback) {

        Date date = new Date();

        getLibraryForDate(date, o -> {
            LibraryItemModel foundModel = null;

            for (Map.Entry<Date, List<LibraryItemModel>> entry : libraryCache.entrySet()) {
                List<LibraryItemModel> dayList = entry.getValue();
                // The match is made on previewUrl, not on a separate id field.
                LibraryItemModel match = Stream.of(dayList).filter(value -> value.previewUrl.equals(itemId)).findFirst().orElse(null);
                if (match != null) {
                    foundModel = match;
                    break;
                }
            }
            if (callback != null) {
                callback.callback(foundModel);
            }
        });
    }

    public void getLibraryForDate(Date date, Callback success) {

        // First answer comes from the cache for the date and is an empty list when the day has not
        // been loaded.
        handleLibraryDataResponse(date, success);

        // The date is sent as text in COCDateUtils.dateFormat.
        api.getLibraryMediaForDate(EMDateUtils.formattedStringFromDate(date, COCDateUtils.dateFormat))
                // The items are matched to devices when built, so the devices must be there first.
                .doOnNext(res -> { if (devices.isEmpty()) devices = DeviceModel.listFromResList(api.getDevices().blockingFirst().items); })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> ((FragmentDelegate) context).showActivityIndicator())
                .doOnComplete(() -> ((FragmentDelegate) context).hideActivityIndicator())
                .subscribe(new Observer<DeviceMediaListRes>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DeviceMediaListRes mediaList) {

                        List<LibraryItemModel> libraryItemModels = LibraryItemModel.listFromResList(context, mediaList.items);
                        // Stores the day under its time-free date and then answers again from the
                        // cache, so the callback always gets the filtered, grouped form.
                        libraryCache.put(EMDateUtils.removeTimeFromDate(date), libraryItemModels);
                        handleLibraryDataResponse(date, success);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        if (COCDataService.this.context != null) {
                            ((FragmentDelegate) context).hideActivityIndicator();
                        }

                        // hand back whatever is cached for the date
                        handleLibraryDataResponse(date, success);
                    }

                    @Override
                    public void onComplete() {
                        Timber.d("onComplete: ");
                    }
                });
    }

    /**
     * Builds sections for one day from the cache: it drops items with no device or an ignored
     * device, groups them by getGroupingKey, turns each key back into a date and sorts the
     * sections by that date, oldest first. A day missing from the cache gives an empty list.
     */
    private void handleLibraryDataResponse(Date date, Callback callback) {

        List<LibrarySectionModel> libraryItems = new ArrayList<>();
        List<LibraryItemModel> items = libraryCache.get(EMDateUtils.removeTimeFromDate(date));

        if (items != null) {
            getIgnoredDeviceIds();
            List<LibraryItemModel> filteredItems = Stream.of(items).filter(value -> value.device != null && !ignoringDevices.contains(value.device.id)).toList();

            // group the items into time sections
            Map<String, List<LibraryItemModel>> groups = Stream.of(filteredItems).collect(Collectors.groupingBy(LibraryItemModel::getGroupingKey));
            List<LibrarySectionModel> sections = Stream.of(groups).map(new Function<Map.Entry<String, List<LibraryItemModel>>, LibrarySectionModel>() {
                @Override
                public LibrarySectionModel apply(Map.Entry<String, List<LibraryItemModel>> stringListEntry) {

                    // The key is parsed back with TimeGroupingFormatter, so it must be in the
                    // format that formatter reads.
                    return new LibrarySectionModel(COCDateUtils.TimeGroupingFormatter.get().getDate(stringListEntry.getKey()), stringListEntry.getValue());
                }
            }).sortBy(librarySectionModel -> librarySectionModel.date).toList();

            libraryItems = Stream.of(sections).sortBy(librarySectionModel -> librarySectionModel.date).toList();
        }

        if (callback != null) {
            callback.callback(libraryItems);
        }
    }

    /**
     * Fetches per-day counts and merges them into libraryDaysCache, where a day already present is
     * overwritten by the newer entry; the callback receives the whole cache map.
     */
    public void getLibraryItemStats(Callback success) {
        api.getLibraryStats()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> ((FragmentDelegate) context).showActivityIndicator())
                .doOnComplete(() -> ((FragmentDelegate) context).hideActivityIndicator())
                .subscribe(new Observer<DeviceLibraryDayListRes>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DeviceLibraryDayListRes list) {

                        List<LibraryDayModel> libraryDayModels = LibraryDayModel.listFromResList(context, list.items);

                        for (LibraryDayModel model : libraryDayModels) {
                            libraryDaysCache.put(model.date, model);
                        }

                        success.callback(libraryDaysCache);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ((FragmentDelegate) context).hideActivityIndicator();
                        // On error the callback still receives the cache as it stood before the
                        // call.
                        success.callback(libraryDaysCache);
                    }

                    @Override
                    public void onComplete() {
                        Timber.d("onComplete: ");
                    }
                });
    }

    /**
     * Adds up the per-device counts for the day; for example counts of 0 and 3 give 3, so the
     * answer is true. A day missing from the cache gives false.
     */
    private void handleDayHasLibraryItemsResponse(Date date, Callback callback) {
        boolean hasItems = false;

        LibraryDayModel day = libraryDaysCache.get(EMDateUtils.removeTimeFromDate(date));

        if (day != null) {
            int count = 0;

            for (Map.Entry<String, Integer> device : day.deviceCounts.entrySet()) {
                count = count + device.getValue().intValue();
            }

            hasItems = count > 0;
        }

        if (callback != null) {
            callback.callback(hasItems);
        }
    }

    /*
        Misc utils
     */

    // check if we need an update on a fetchType for a particular date. update happens if we havent fetched for at least the given number of minutes
    public void checkNeedsUpdateForMinExp(COCDatabase.FetchType fetchType, Date date, Callback callback, int mins) {

        // Reads when this fetch type was last stored for the date; null means it has never been
        // fetched.
        Date updatedDate = COCDatabase.get(context).getLastFetched(date, fetchType);

        // update if the data hasnt been updated yet
        if (updatedDate == null) {
            // The callback runs synchronously on the calling thread, before this method returns.
            callback.callback(true);
        } else {
            // update if the data is too old
            if (EMDateUtils.getTimeDifferenceInMins(updatedDate, new Date()) >= mins) {
                // For example, with mins = 1440, data fetched 1500 minutes ago gives true and data
                // fetched 60 minutes ago gives false.
                callback.callback(true);
            } else {
                callback.callback(false);
            }
        }
    }

    // run the given runnable on a new background handler thread
    public static void runInBGThread(String threadName, Runnable runnable) {
        // Each call starts a new thread named by the given string and posts the runnable to its
        // looper. handleMessage is empty, so only posted runnables do any work. The thread quits
        // once the runnable has run.
        HandlerThread handlerThread = new HandlerThread(threadName);
        handlerThread.start();
        Handler mHandler = new Handler(handlerThread.getLooper()) {

            @Override
            public void handleMessage(Message msg) {
            }
        };
        mHandler.post(runnable);
        handlerThread.quitSafely();
    }

    /**
     * Wraps two plain Callbacks for Retrofit calls that return a ResponseBody; either callback may
     * be null and both are given null.
     */
    public static retrofit2.Callback getGenericCallback(Callback successCallback, Callback failureCallback) {
        return new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // Only 200 and 204 count as success; any other status, such as 201 or 404, goes to
                // the failure callback.
                if (response.code() == 204 || response.code() == 200) {
                    if (successCallback != null)
                        successCallback.callback(null);
                } else if (failureCallback != null) {
                    failureCallback.callback(null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Called when no HTTP response arrived at all, for example when the network is
                // down.
                if (failureCallback != null)
                    failureCallback.callback(null);
            }
        };
    }
}
