package app.net.callback2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback of a fire-and-forget call: the answer is not used.
 */
public class NoOpCallback implements Callback<Void> {
    /**
     * Both outcomes are dropped, including HTTP error answers.
     */
    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
    }
}
