// Stand-in for the Aliyun IM SDK's app-event sink (app.im.ImClientInterface, missing from the tree): what the network
// receiver and the lifecycle callbacks tell the client.
package app.im;

public interface ImClientInterface {
    void notifyAppEvent2(int event);
}
