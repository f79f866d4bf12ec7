/*
 * Bundles one DAO per entity for a single database session. The constructor clones each DAO config
 * from the map DaoMaster built, gives the clone an identity scope of the requested type, creates
 * the DAO on it with this session attached, and registers the DAO under its entity class. clear()
 * empties those scopes, and the getters return the same DAO instances for the whole life of the
 * session.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AsrTransBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.DownloadQueneBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.FolderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.MarkBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.node.NodeDetail;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.PlayQueueAudioBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.RealTimeTransBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.UploadQueneBean;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the DAO configs. Each holds this session's identity scope, which is
     * why clear() goes through them.
     */
    private final DaoConfig asrTransBeanDaoConfig;
    private final DaoConfig audioFileBeanDaoConfig;
    private final DaoConfig downloadQueneBeanDaoConfig;
    private final DaoConfig folderBeanDaoConfig;
    private final DaoConfig markBeanDaoConfig;
    private final DaoConfig nodeDetailDaoConfig;
    private final DaoConfig playQueueAudioBeanDaoConfig;
    private final DaoConfig realTimeTransBeanDaoConfig;
    private final DaoConfig uploadQueneBeanDaoConfig;

    /**
     * One DAO per entity, created once in the constructor and returned unchanged by the getters.
     */
    private final AsrTransBeanDao asrTransBeanDao;
    private final AudioFileBeanDao audioFileBeanDao;
    private final DownloadQueneBeanDao downloadQueneBeanDao;
    private final FolderBeanDao folderBeanDao;
    private final MarkBeanDao markBeanDao;
    private final NodeDetailDao nodeDetailDao;
    private final PlayQueueAudioBeanDao playQueueAudioBeanDao;
    private final RealTimeTransBeanDao realTimeTransBeanDao;
    private final UploadQueneBeanDao uploadQueneBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The superclass keeps the database and the entity-to-DAO registry that registerDao fills
        // below.
        super(db);

        // clone() gives this session its own config, so the identity scope set next is not shared
        // with other sessions built from the same map. If a DAO class is missing from
        // daoConfigMap, get returns null and the clone call throws a NullPointerException.
        asrTransBeanDaoConfig = daoConfigMap.get(AsrTransBeanDao.class).clone();
        // With IdentityScopeType.Session, loaded entities are cached by key. With None, no cache
        // is created.
        asrTransBeanDaoConfig.initIdentityScope(type);

        audioFileBeanDaoConfig = daoConfigMap.get(AudioFileBeanDao.class).clone();
        audioFileBeanDaoConfig.initIdentityScope(type);

        downloadQueneBeanDaoConfig = daoConfigMap.get(DownloadQueneBeanDao.class).clone();
        downloadQueneBeanDaoConfig.initIdentityScope(type);

        folderBeanDaoConfig = daoConfigMap.get(FolderBeanDao.class).clone();
        folderBeanDaoConfig.initIdentityScope(type);

        markBeanDaoConfig = daoConfigMap.get(MarkBeanDao.class).clone();
        markBeanDaoConfig.initIdentityScope(type);

        nodeDetailDaoConfig = daoConfigMap.get(NodeDetailDao.class).clone();
        nodeDetailDaoConfig.initIdentityScope(type);

        playQueueAudioBeanDaoConfig = daoConfigMap.get(PlayQueueAudioBeanDao.class).clone();
        playQueueAudioBeanDaoConfig.initIdentityScope(type);

        realTimeTransBeanDaoConfig = daoConfigMap.get(RealTimeTransBeanDao.class).clone();
        realTimeTransBeanDaoConfig.initIdentityScope(type);

        uploadQueneBeanDaoConfig = daoConfigMap.get(UploadQueneBeanDao.class).clone();
        uploadQueneBeanDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config is ready, and each receives its own config
        // plus this session.
        asrTransBeanDao = new AsrTransBeanDao(asrTransBeanDaoConfig, this);
        audioFileBeanDao = new AudioFileBeanDao(audioFileBeanDaoConfig, this);
        downloadQueneBeanDao = new DownloadQueneBeanDao(downloadQueneBeanDaoConfig, this);
        folderBeanDao = new FolderBeanDao(folderBeanDaoConfig, this);
        markBeanDao = new MarkBeanDao(markBeanDaoConfig, this);
        nodeDetailDao = new NodeDetailDao(nodeDetailDaoConfig, this);
        playQueueAudioBeanDao = new PlayQueueAudioBeanDao(playQueueAudioBeanDaoConfig, this);
        realTimeTransBeanDao = new RealTimeTransBeanDao(realTimeTransBeanDaoConfig, this);
        uploadQueneBeanDao = new UploadQueneBeanDao(uploadQueneBeanDaoConfig, this);

        // Registering by entity class lets the generic session methods, such as insert, load and
        // delete, find the right DAO from an entity or its class.
        registerDao(AsrTransBean.class, asrTransBeanDao);
        registerDao(AudioFileBean.class, audioFileBeanDao);
        registerDao(DownloadQueneBean.class, downloadQueneBeanDao);
        registerDao(FolderBean.class, folderBeanDao);
        registerDao(MarkBean.class, markBeanDao);
        // NodeDetail comes from the bean.node package while the other entities are in db.bean. It
        // is still persisted through NodeDetailDao like the rest.
        registerDao(NodeDetail.class, nodeDetailDao);
        registerDao(PlayQueueAudioBean.class, playQueueAudioBeanDao);
        registerDao(RealTimeTransBean.class, realTimeTransBeanDao);
        registerDao(UploadQueneBean.class, uploadQueneBeanDao);
    }
    
    /**
     * Empties every identity scope, so later loads build fresh entity objects instead of returning
     * cached ones. Entities already handed out are left as they are.
     */
    public void clear() {
        asrTransBeanDaoConfig.clearIdentityScope();
        audioFileBeanDaoConfig.clearIdentityScope();
        downloadQueneBeanDaoConfig.clearIdentityScope();
        folderBeanDaoConfig.clearIdentityScope();
        markBeanDaoConfig.clearIdentityScope();
        nodeDetailDaoConfig.clearIdentityScope();
        playQueueAudioBeanDaoConfig.clearIdentityScope();
        realTimeTransBeanDaoConfig.clearIdentityScope();
        uploadQueneBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single DAO created for this session, the same instance on every
     * call.
     */
    public AsrTransBeanDao getAsrTransBeanDao() {
        return asrTransBeanDao;
    }

    public AudioFileBeanDao getAudioFileBeanDao() {
        return audioFileBeanDao;
    }

    public DownloadQueneBeanDao getDownloadQueneBeanDao() {
        return downloadQueneBeanDao;
    }

    public FolderBeanDao getFolderBeanDao() {
        return folderBeanDao;
    }

    public MarkBeanDao getMarkBeanDao() {
        return markBeanDao;
    }

    public NodeDetailDao getNodeDetailDao() {
        return nodeDetailDao;
    }

    public PlayQueueAudioBeanDao getPlayQueueAudioBeanDao() {
        return playQueueAudioBeanDao;
    }

    public RealTimeTransBeanDao getRealTimeTransBeanDao() {
        return realTimeTransBeanDao;
    }

    public UploadQueneBeanDao getUploadQueneBeanDao() {
        return uploadQueneBeanDao;
    }

}
